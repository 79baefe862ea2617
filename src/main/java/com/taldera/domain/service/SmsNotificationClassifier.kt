/*
 * Sorts a non-transaction SMS into a category by testing keyword patterns in a fixed order,
 * ignoring case.
 */
package com.taldera.domain.service

import com.taldera.data.local.entity.SmsNotificationCategory
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SmsNotificationClassifier @Inject constructor() {
    /** The first category, in this order, with a keyword in [body]; OTHER when none has. */
    fun classify(body: String): SmsNotificationCategory =
        KEYWORDS.entries.firstOrNull { it.value.containsMatchIn(body) }?.key ?: SmsNotificationCategory.OTHER
}

/**
 * Order settles overlaps because earlier entries win. "Your OTP for the parcel delivery" is OTP,
 * and "Recharge before it expires" is EXPIRY. The patterns are compiled once, when the file loads.
 */
private val KEYWORDS = linkedMapOf(
    SmsNotificationCategory.OTP to """\botp\b|one[ -]time password|verification code|security code""",
    SmsNotificationCategory.EXPIRY to """\bexpir""",
    SmsNotificationCategory.RECHARGE to """\brecharg|\bdata pack|\btalktime""",
    SmsNotificationCategory.DELIVERY to """\bdeliver|\bshipped|\bdispatched|\bcourier|\bparcel|\bshipment""",
    SmsNotificationCategory.APPOINTMENT to """\bappointment|\bbooking|\bconsultation|\bscheduled""",
    SmsNotificationCategory.PROMOTION to """\boffer|\bdiscount|\bcashback|\bcoupon|\bsale\b|% off|\bdeal""",
).mapValues { Regex(it.value, RegexOption.IGNORE_CASE) }
