/*
 * Checks the text side of SMS handling without Android. SmsParser turns a message body into an
 * amount, a type, a merchant and the account's last four digits, or returns null when the message
 * is not a transaction. SmsNotificationClassifier files a message under one notification category.
 */
package com.taldera.domain.service

import com.taldera.data.local.entity.SmsNotificationCategory.APPOINTMENT
import com.taldera.data.local.entity.SmsNotificationCategory.DELIVERY
import com.taldera.data.local.entity.SmsNotificationCategory.EXPIRY
import com.taldera.data.local.entity.SmsNotificationCategory.OTHER
import com.taldera.data.local.entity.SmsNotificationCategory.OTP
import com.taldera.data.local.entity.SmsNotificationCategory.PROMOTION
import com.taldera.data.local.entity.SmsNotificationCategory.RECHARGE
import com.taldera.data.local.entity.TransactionType.EXPENSE
import com.taldera.data.local.entity.TransactionType.INCOME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SmsParserTest {
    /**
     * Packs the four parsed fields into one list so a single assertEquals compares them all, and a
     * null parse stays null for assertNull.
     */
    private fun parse(body: String) = SmsParser().parse(body, 7L)?.run { listOf(amount, type, merchant, accountHint) }

    @Test fun readsDebitsAndCredits() {
        assertEquals(
            listOf(1250.0, EXPENSE, "AMAZON", "1234"),
            parse("Rs.1,250.00 spent on HDFC Bank Card x1234 at AMAZON on 2024-03-05:10:11:12. Avl bal: Rs 10,000.00"),
        )
        assertEquals(
            listOf(50000.0, INCOME, "ACME CORP", "5678"),
            parse("INR 50,000.00 credited to A/c XX5678 on 01-03-24 by NEFT from ACME CORP. Avl Bal INR 75,000.00"),
        )
        assertEquals(listOf(250.0, EXPENSE, "swiggy@ybl", "9876"), parse("Sent Rs.250.00 from Kotak Bank AC X9876 to swiggy@ybl on 05-03-24.UPI Ref 4071"))
        // Indian digit grouping: 1,00,000.50 loses its commas and reads as 100000.5. The eight X's
        // before 1234 still leave 1234 as the hint.
        assertEquals(
            listOf(100000.5, EXPENSE, "LIC PREMIUM", "1234"),
            parse("Your a/c no. XXXXXXXX1234 is debited for 1,00,000.50 on 05-03-24 towards LIC PREMIUM."),
        )
        // With no merchant and no masked account, the merchant comes back empty and the hint comes
        // back null.
        assertEquals(listOf(99.0, INCOME, "", null), parse("You have received ₹99 cashback"))
    }

    @Test fun ignoresSmsThatAreNoTransaction() {
        // Each of these texts names a rupee amount, so it must be rejected by its wording, not by
        // a missing amount.
        assertNull(parse("123456 is your OTP for txn of Rs 500 at FLIPKART. Do not share it."))
        assertNull(parse("Flat 50% off on pizzas this weekend at Rs 199 only!"))
        assertNull(parse("Your statement for card XX1234 has been generated."))
    }

    @Test fun classifiesNotifications() {
        val classifier = SmsNotificationClassifier()
        // The body doubles as the assertion message, so a failure names the SMS. The expiry text
        // also says Recharge, yet it must come out as EXPIRY.
        mapOf(
            "Use OTP 4821 to log in. Valid for 10 minutes." to OTP,
            "Your plan expires on 20-03-2025. Recharge now." to EXPIRY,
            "Recharge of Rs 299 successful. Enjoy 2GB/day." to RECHARGE,
            "Your order is out for delivery today." to DELIVERY,
            "Your appointment with Dr. Rao is on Monday 10 AM." to APPOINTMENT,
            "Mega sale! Flat 40% cashback on shoes." to PROMOTION,
            "Happy birthday from all of us!" to OTHER,
        ).forEach { (body, category) -> assertEquals(body, category, classifier.classify(body)) }
    }
}
