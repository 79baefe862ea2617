/*
 * Exports four tables to one XML document and restores them from it. buildXml reads every row
 * through the repositories and writes each row as an element whose attributes are its fields, with
 * one list element per table under the backup root. exportBackup sends those bytes to the picked
 * URI, keeps a timestamped copy and records the export time. importBackup passes the stream to
 * restore, which gathers row elements by tag, turns them into entities and then inserts
 * categories, transactions, reminders and rules in that order. Both entry points run on the IO
 * dispatcher and report any exception as false.
 */
package com.taldera.domain.service

import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import android.util.Xml
import com.taldera.data.local.entity.CategoryEntity
import com.taldera.data.local.entity.Recurrence
import com.taldera.data.local.entity.ReminderEntity
import com.taldera.data.local.entity.ReminderType
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.data.local.entity.SmsRuleType
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.local.entity.TransactionType
import com.taldera.domain.repository.CategoryRepository
import com.taldera.domain.repository.ReminderRepository
import com.taldera.domain.repository.SmsRuleRepository
import com.taldera.domain.repository.TransactionRepository
import com.taldera.presentation.viewmodel.BackupFileInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * XML backup of transactions, categories, reminders and SMS rules. Every export is also kept in
 * filesDir/backups (shared through the FileProvider); restoring keeps the rows' ids, so a restored
 * row replaces the stored row with the same id.
 */
@Singleton
class BackupManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val transactionRepository: TransactionRepository,
    private val categoryRepository: CategoryRepository,
    private val reminderRepository: ReminderRepository,
    private val smsRuleRepository: SmsRuleRepository,
) {
    /**
     * App-private directory of kept copies; getBackupFiles lists only this directory.
     */
    private val backupDir = File(context.filesDir, "backups")
    private val prefs = context.getSharedPreferences("backup_prefs", Context.MODE_PRIVATE)

    /** Epoch millis of the last export, 0 before the first. */
    val lastBackupTime: Long get() = prefs.getLong(KEY_LAST_BACKUP, 0)

    /** Writes the backup to [uri] (from the system file picker); false when it fails. */
    suspend fun exportBackup(uri: Uri): Boolean = withContext(Dispatchers.IO) {
        // Any exception, including the !! on a null output stream, becomes false rather than
        // reaching the caller.
        runCatching {
            val xml = buildXml()
            // The picked URI is written first, so if that write throws, no local copy is made and
            // the recorded time stays unchanged.
            context.contentResolver.openOutputStream(uri)!!.use { it.write(xml) }
            val now = System.currentTimeMillis()
            backupDir.mkdirs()
            // Names carry the export time to the second, so two exports in the same second share a
            // name and the later one overwrites the earlier.
            File(backupDir, "taldera_backup_${format("yyyyMMdd_HHmmss", now)}.xml").writeBytes(xml)
            prefs.edit().putLong(KEY_LAST_BACKUP, now).apply()
        }.isSuccess
    }

    /** Restores a document written by [exportBackup]; false (and nothing stored) when it cannot be read. */
    suspend fun importBackup(uri: Uri): Boolean = withContext(Dispatchers.IO) {
        // Parsing and conversion finish before any insert, so a malformed file stores nothing. A
        // failure during the inserts can still leave the earlier tables restored.
        runCatching { context.contentResolver.openInputStream(uri)!!.use { restore(it) } }.isSuccess
    }

    /** The kept copies, newest first. */
    fun getBackupFiles(): List<BackupFileInfo> = backupDir.listFiles { f -> f.extension == "xml" }.orEmpty()
        .sortedByDescending { it.lastModified() }
        .map {
            BackupFileInfo(
                it.name, format("yyyy-MM-dd HH:mm", it.lastModified()),
                Formatter.formatShortFileSize(context, it.length()), it.absolutePath,
            )
        }

    /**
     * The whole document is built in memory and returned as one byte array.
     */
    private suspend fun buildXml(): ByteArray {
        val out = ByteArrayOutputStream()
        val xml = Xml.newSerializer()
        xml.setOutput(out, "UTF-8")
        xml.startDocument("UTF-8", true)
        xml.startTag(null, ROOT)
        // Null fields are skipped and get no attribute. restore reads a missing accountId or
        // categoryId back as null, but any other missing attribute makes getValue throw and fails
        // the import.
        fun rows(list: String, item: String, rows: List<Map<String, Any?>>) {
            xml.startTag(null, list)
            for (row in rows) {
                xml.startTag(null, item)
                row.forEach { (name, value) -> if (value != null) xml.attribute(null, name, value.toString()) }
                xml.endTag(null, item)
            }
            xml.endTag(null, list)
        }
        rows("transactions", "transaction", transactionRepository.getAllTransactionsList().map {
            mapOf(
                "id" to it.id, "amount" to it.amount, "type" to it.type, "description" to it.description,
                "merchant" to it.merchant, "date" to it.date, "accountId" to it.accountId,
                "categoryId" to it.categoryId, "source" to it.source,
            )
        })
        rows("categories", "category", categoryRepository.getAllCategoriesList().map {
            mapOf("id" to it.id, "name" to it.name, "keywords" to it.keywords, "color" to it.color)
        })
        rows("reminders", "reminder", reminderRepository.getAllRemindersList().map {
            mapOf(
                "id" to it.id, "title" to it.title, "amount" to it.amount, "description" to it.description,
                "type" to it.type, "recurrence" to it.recurrence, "nextTime" to it.nextTime, "isEnabled" to it.isEnabled,
            )
        })
        rows("smsRules", "smsRule", smsRuleRepository.getAllRulesList().map {
            mapOf(
                "id" to it.id, "senderId" to it.senderId, "senderName" to it.senderName,
                "ruleType" to it.ruleType, "isActive" to it.isActive,
            )
        })
        xml.endTag(null, ROOT)
        xml.endDocument()
        return out.toByteArray()
    }

    /** Parses the whole document before storing anything. */
    private suspend fun restore(input: InputStream) {
        val parser = Xml.newPullParser()
        // A null encoding lets the parser take the encoding from the XML declaration, which
        // buildXml writes as UTF-8.
        parser.setInput(input, null)
        parser.nextTag()
        // Rejects any document whose first element is not backup.
        parser.require(XmlPullParser.START_TAG, null, ROOT)
        val items = mutableMapOf<String, MutableList<Map<String, String>>>()
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            // Depth 3 is a row: backup is at depth 1 and each list element, such as transactions,
            // at depth 2, so each transaction element is at depth 3. Rows are grouped by their own
            // tag, so the list element names are never checked.
            if (parser.eventType == XmlPullParser.START_TAG && parser.depth == 3) {
                items.getOrPut(parser.name) { mutableListOf() } +=
                    (0 until parser.attributeCount).associate { parser.getAttributeName(it) to parser.getAttributeValue(it) }
            }
        }
        // A table absent from the document gives an empty list and inserts nothing.
        fun of(item: String) = items[item].orEmpty()
        val categories = of("category").map {
            CategoryEntity(it.long("id"), it.getValue("name"), it.getValue("keywords"), it.getValue("color"))
        }
        val transactions = of("transaction").map {
            TransactionEntity(
                it.long("id"), it.getValue("amount").toDouble(), TransactionType.valueOf(it.getValue("type")),
                it.getValue("description"), it.getValue("merchant"), it.long("date"), it["accountId"]?.toLong(),
                it["categoryId"]?.toLong(), TransactionSource.valueOf(it.getValue("source")),
            )
        }
        val reminders = of("reminder").map {
            ReminderEntity(
                it.long("id"), it.getValue("title"), it.getValue("amount").toDouble(), it.getValue("description"),
                ReminderType.valueOf(it.getValue("type")), Recurrence.valueOf(it.getValue("recurrence")),
                it.long("nextTime"), it.getValue("isEnabled").toBoolean(),
            )
        }
        val rules = of("smsRule").map {
            SmsRuleEntity(
                it.long("id"), it.getValue("senderId"), it.getValue("senderName"),
                SmsRuleType.valueOf(it.getValue("ruleType")), it.getValue("isActive").toBoolean(),
            )
        }
        // Categories are stored before the transactions that refer to them by categoryId.
        categoryRepository.insertAll(categories)
        transactionRepository.insertAll(transactions)
        reminderRepository.insertAll(reminders)
        smsRuleRepository.insertAll(rules)
    }

    /**
     * A missing attribute throws NoSuchElementException and a non-numeric one throws
     * NumberFormatException; either aborts the import.
     */
    private fun Map<String, String>.long(name: String) = getValue(name).toLong()

    /**
     * Locale.US keeps ASCII digits in file names and listed times whatever the device language;
     * the time zone is the device default.
     */
    private fun format(pattern: String, time: Long) = SimpleDateFormat(pattern, Locale.US).format(Date(time))

    private companion object {
        const val ROOT = "backup"
        const val KEY_LAST_BACKUP = "last_backup_time"
    }
}
