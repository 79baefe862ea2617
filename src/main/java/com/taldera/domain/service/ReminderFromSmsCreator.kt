package com.taldera.domain.service

import com.taldera.data.local.entity.ReminderEntity
import com.taldera.domain.repository.ReminderRepository
import java.util.Calendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReminderFromSmsCreator @Inject constructor(private val reminderRepository: ReminderRepository) {
    /**
     * Stores a reminder for the date an SMS gives for an expiry, a recharge or a due payment, at 9:00 that day.
     * Nothing when the SMS announces none of them, its date has passed, or that reminder is already stored.
     */
    suspend fun createFromSms(sender: String, body: String): ReminderEntity? {
        val kind = KINDS.entries.firstOrNull { it.value.containsMatchIn(body) }?.key ?: return null
        val due = DATES.firstNotNullOfOrNull { format -> format.findAll(body).firstNotNullOfOrNull { dateOf(it.groupValues) } }
            ?.takeIf { it > System.currentTimeMillis() } ?: return null
        val title = "$kind: $sender"
        if (reminderRepository.getByTitle(title)?.nextTime == due) return null
        val reminder = ReminderEntity(title = title, amount = amountIn(body) ?: 0.0, description = body.trim(), nextTime = due)
        return reminder.copy(id = reminderRepository.insert(reminder))
    }
}

private val KINDS = linkedMapOf(
    "Expiry" to Regex("""\bexpir""", RegexOption.IGNORE_CASE),
    "Recharge" to Regex("""\brecharg""", RegexOption.IGNORE_CASE),
    "Payment due" to Regex("""\bdue\b""", RegexOption.IGNORE_CASE),
)

/** Day, month (number or name) and year: 20-03-2025, 20/3/25, 20 Mar 2025, 20-March-25. */
private val DATES = listOf(
    Regex("""\b(\d{1,2})[-/.](\d{1,2})[-/.](\d{4}|\d{2})\b"""),
    Regex("""\b(\d{1,2})(?:st|nd|rd|th)?[- ]?([A-Za-z]{3})[a-z]*[-, ]+(\d{4}|\d{2})\b"""),
)

private fun dateOf(parts: List<String>): Long? {
    val (day, month, year) = Triple(parts[1].toInt(), parts[2].toIntOrNull() ?: monthOf(parts[2]), parts[3].toInt())
    if (day !in 1..31 || month !in 1..12) return null
    return Calendar.getInstance().apply {
        clear()
        set(if (year < 100) 2000 + year else year, month - 1, day, 9, 0)
    }.timeInMillis
}

private fun monthOf(name: String) = "JANFEBMARAPRMAYJUNJULAUGSEPOCTNOVDEC".indexOf(name.uppercase()).let { if (it % 3 == 0) it / 3 + 1 else 0 }
