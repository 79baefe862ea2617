/*
 * Turns a repeated monthly charge into a reminder. detect looks back minOccurrences months from
 * the expense, keeps that merchant's expenses within the tolerance of its amount, and counts the
 * distinct calendar months. When there are enough, it creates or refreshes a monthly reminder
 * named after the merchant. The private Long helpers do the calendar arithmetic in the device's
 * default time zone.
 */
package com.taldera.domain.service

import com.taldera.data.local.entity.FixedExpenseConfig
import com.taldera.data.local.entity.Recurrence
import com.taldera.data.local.entity.ReminderEntity
import com.taldera.data.local.entity.ReminderType
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionType
import com.taldera.domain.repository.FixedExpenseConfigRepository
import com.taldera.domain.repository.ReminderRepository
import com.taldera.domain.repository.TransactionRepository
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

@Singleton
class FixedExpenseDetector @Inject constructor(
    private val transactionRepository: TransactionRepository,
    private val reminderRepository: ReminderRepository,
    private val configRepository: FixedExpenseConfigRepository,
) {
    /**
     * Called with a saved expense from a FIXED_EXPENSE sender. When the merchant took about the same amount
     * (within the config's tolerance) in at least minOccurrences of the months up to this one, keeps a monthly
     * reminder titled after the merchant, set one month after this expense.
     */
    suspend fun detect(expense: TransactionEntity) {
        val config = configRepository.getSync() ?: FixedExpenseConfig()
        if (!config.isEnabled || expense.merchant.isBlank()) return
        val since = expense.date.plusMonths(-config.minOccurrences)
        // Tolerance is a fraction of this expense: with 0.1 and an amount of 500, amounts from 450
        // to 550 count.
        val months = transactionRepository.getByMerchantSince(expense.merchant, TransactionType.EXPENSE, since)
            .filter { abs(it.amount - expense.amount) <= config.amountTolerance * expense.amount }
            .map { it.date.calendar().run { get(Calendar.YEAR) * 12 + get(Calendar.MONTH) } }.toSet()
        // Months are keyed as year*12+month, so several charges in one month count once.
        if (months.size < config.minOccurrences) return
        val next = expense.date.plusMonths(1)
        // Matching is by title alone, so an existing reminder with the merchant's name is taken
        // over.
        val reminder = reminderRepository.getByTitle(expense.merchant)
        if (reminder == null) {
            reminderRepository.insert(
                ReminderEntity(
                    title = expense.merchant, amount = expense.amount, type = ReminderType.EXPENSE,
                    recurrence = Recurrence.MONTHLY, nextTime = next,
                )
            )
        } else {
            // copy keeps the reminder's id, type, recurrence and enabled state, updating only the
            // amount and next time.
            reminderRepository.update(reminder.copy(amount = expense.amount, nextTime = next))
        }
    }
}

private fun Long.calendar(): Calendar = Calendar.getInstance().also { it.timeInMillis = this }

/**
 * Calendar.add clamps the day, so one month after the 31st lands on the last day of a shorter
 * month.
 */
private fun Long.plusMonths(months: Int): Long = calendar().apply { add(Calendar.MONTH, months) }.timeInMillis
