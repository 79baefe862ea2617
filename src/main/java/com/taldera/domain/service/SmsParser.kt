/*
 * Reads a bank SMS into an amount, a direction, a merchant and account digits. OTP texts are
 * rejected, and the earlier of a debit or credit word sets the type. Balance figures are cut out
 * before the amount is taken. The merchant comes from the words after a keyword such as to, at,
 * from or by.
 */
package com.taldera.domain.service

import com.taldera.data.local.entity.TransactionType
import javax.inject.Inject
import javax.inject.Singleton

/** A bank SMS read as a transaction; [accountHint] is the account or card number's last digits. */
data class ParsedSms(
    val amount: Double,
    val type: TransactionType,
    val merchant: String,
    val description: String,
    val date: Long,
    val accountHint: String?,
)

@Singleton
class SmsParser @Inject constructor() {
    /** Null when [body] is no transaction (no amount, no debit/credit word, or a one-time password). */
    fun parse(body: String, timestamp: Long): ParsedSms? {
        if (OTP.containsMatchIn(body)) return null
        // Positions are compared, so "Rs 500 debited, Rs 20 credited" is an expense because the
        // debit word comes first.
        val debit = DEBIT.find(body)?.range?.first
        val credit = CREDIT.find(body)?.range?.first
        val type = when {
            debit != null && (credit == null || debit < credit) -> TransactionType.EXPENSE
            credit != null -> TransactionType.INCOME
            else -> return null
        }
        // Removes each balance phrase up to its first number, so in "Rs 200 spent. Avl bal Rs
        // 5,000" the 5,000 cannot become the amount.
        val text = BALANCE.replace(body, "")
        // A currency-marked amount wins; otherwise the number after a verb is used ("debited by
        // 1,250.50" gives 1250.5). A zero or missing amount means no transaction.
        val amount = (amountIn(text) ?: BARE_AMOUNT.find(text)?.groupValues?.get(1)?.replace(",", "")?.toDoubleOrNull())
            ?.takeIf { it > 0 } ?: return null
        val merchant = (if (type == TransactionType.EXPENSE) EXPENSE_MERCHANT else INCOME_MERCHANT)
            .firstNotNullOfOrNull { it.find(body)?.groupValues?.get(1) }.orEmpty()
        val description = body.trim().replace(Regex("\\s+"), " ")
        return ParsedSms(amount, type, merchant, description, timestamp, ACCOUNT.find(body)?.groupValues?.get(1))
    }
}

private val IC = setOf(RegexOption.IGNORE_CASE)
private val OTP = Regex("""\b(?:otp|one[ -]time password|verification code)\b""", IC)
private val DEBIT = Regex("""\b(?:debited|spent|paid|withdrawn|sent|purchase)\b""", IC)
private val CREDIT = Regex("""\b(?:credited|received|deposited|refunded)\b""", IC)
private const val NUMBER = """(\d[\d,]*(?:\.\d+)?)"""
private val BALANCE = Regex("""\b(?:avl|avbl|available)\.?\s*(?:bal(?:ance)?|lmt|limit)\b[^0-9]*$NUMBER""", IC)
private val AMOUNT = Regex("""(?:\b(?:rs\.?|inr)|₹)\s*$NUMBER""", IC)

/** The first amount written with a currency ("Rs.1,250.00", "INR 500", "₹99"). */
internal fun amountIn(text: String): Double? = AMOUNT.find(text)?.groupValues?.get(1)?.replace(",", "")?.toDoubleOrNull()
private val BARE_AMOUNT = Regex("""\b(?:debited|credited|spent|paid|received|withdrawn|sent|deposited)\s+(?:by\s+|for\s+|of\s+|with\s+)?$NUMBER""", IC)
/**
 * For example, "A/c XX1234" gives 1234 and "card ending with 5678" gives 5678.
 */
private val ACCOUNT = Regex("""\b(?:a/?c|acct|account|card)\b(?:\s*no\.?)?[\s.:]*(?:ending\s*(?:with|in)?\s*)?[x*]*(\d{3,6})\b""", IC)
private const val WORD = """[A-Za-z0-9@&_*'-]+(?:\.[A-Za-z0-9@&_*'-]+)*"""

/** Up to four words after one of [keywords], ended by a connecting word, punctuation or the end. */
private fun merchantAfter(keywords: String) = Regex(
    """\b(?:$keywords)\s+(?:vpa\s+)?(?!(?:a/?c|ac|acct|account|card|your|rs|inr)\b)($WORD(?:\s+$WORD){0,3}?)""" +
        """(?=\s+(?:on|via|ref|avl|avbl|using|thru|upi|dated|is|has|for|from|by|with|to|at)\b|[,;:(]|\.(?:\s|$)|\s*$)""",
    IC,
)

/**
 * The patterns are tried in list order on the whole body. In "Rs 250 debited to Corner Store on
 * 12-03" the to-pattern takes "Corner Store", stopping before "on".
 */
private val EXPENSE_MERCHANT = listOf(merchantAfter("at"), merchantAfter("to|towards"))
private val INCOME_MERCHANT = listOf(merchantAfter("from"), merchantAfter("by"))
