package com.taldera.domain.service

import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.data.local.entity.SmsRuleType
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.local.entity.TransactionType
import com.taldera.domain.repository.TransactionRepository

/** The steps every SMS goes through, shared by SmsBroadcastReceiver and SmsBackupParser. */
class BankSmsProcessor(
    private val smsParser: SmsParser,
    private val categorizationEngine: CategorizationEngine,
    private val transactionRepository: TransactionRepository,
    private val reminderFromSmsCreator: ReminderFromSmsCreator,
    private val accountResolutionService: AccountResolutionService,
    private val salaryDetector: SalaryDetector,
    private val fixedExpenseDetector: FixedExpenseDetector,
) {
    /**
     * Creates the reminder the SMS may announce; then, when [sender] has one of the active [rules] and the
     * SMS is a transaction, saves it with its account and category (salary credits in the Salary category)
     * and runs fixed-expense detection. Returns the bank's name, or null when the SMS is no bank transaction.
     * A transaction already stored (same amount and time) is not saved again.
     */
    suspend fun process(
        rules: List<SmsRuleEntity>, sender: String, body: String, timestamp: Long, source: TransactionSource,
    ): String? {
        reminderFromSmsCreator.createFromSms(sender, body)
        val rule = rules.firstOrNull { it.matches(sender) } ?: return null
        val parsed = smsParser.parse(body, timestamp) ?: return null
        val bank = rule.senderName.ifBlank { rule.senderId }
        if (transactionRepository.exists(parsed.amount, parsed.date)) return bank
        val category = (if (salaryDetector.isSalary(sender, parsed.type)) categorizationEngine.salaryCategory() else null)
            ?: categorizationEngine.categorize(parsed.merchant, parsed.description)
        val transaction = TransactionEntity(
            amount = parsed.amount, type = parsed.type, description = parsed.description, merchant = parsed.merchant,
            date = parsed.date, accountId = accountResolutionService.resolveAccount(rule.senderId, bank, parsed.accountHint),
            categoryId = category?.id, source = source,
        )
        transactionRepository.insert(transaction)
        if (parsed.type == TransactionType.EXPENSE && rules.any { it.ruleType == SmsRuleType.FIXED_EXPENSE && it.matches(sender) }) {
            fixedExpenseDetector.detect(transaction)
        }
        return bank
    }
}
