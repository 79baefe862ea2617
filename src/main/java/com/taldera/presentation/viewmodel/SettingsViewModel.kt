/*
 * Backs the settings screen: theme choice, PIN and biometric lock, SMS sender rules, backup export
 * and import, and a parse of the SMS inbox. The lock flags are read once from their managers at
 * construction; after that, only this class's setters change them in the state. The account count,
 * rules and theme come from flows. One private state flow holds the progress flags and results.
 * Each long task raises its flag before launching and lowers it inside the coroutine.
 */
package com.taldera.presentation.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.domain.repository.AccountRepository
import com.taldera.domain.repository.FixedExpenseConfigRepository
import com.taldera.domain.repository.SmsRuleRepository
import com.taldera.domain.service.BackupManager
import com.taldera.domain.service.BiometricManager
import com.taldera.domain.service.PinAuthManager
import com.taldera.domain.service.SmsBackupParser
import com.taldera.domain.service.SmsBackupResult
import com.taldera.presentation.theme.AppTheme
import com.taldera.presentation.theme.ThemeStateHolder
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class SettingsState(
    val backupInProgress: Boolean = false,
    val restoreInProgress: Boolean = false,
    val smsBackupInProgress: Boolean = false,
    val smsBackupResult: SmsBackupResult? = null,
    val smsBackupError: String? = null,
    val backupFiles: List<BackupFileInfo> = emptyList(),
    val accountCount: Int = 0,
    val isPinSet: Boolean = false,
    val isBiometricEnabled: Boolean = false,
    val isBiometricAvailable: Boolean = false,
)

@HiltViewModel
class SettingsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val smsRuleRepository: SmsRuleRepository,
    private val backupManager: BackupManager,
    private val smsBackupParser: SmsBackupParser,
    private val biometricManager: BiometricManager,
    private val pinAuthManager: PinAuthManager,
    accountRepository: AccountRepository,
    fixedExpenseConfigRepository: FixedExpenseConfigRepository,
    private val themeStateHolder: ThemeStateHolder,
) : ViewModel() {

    /**
     * Read synchronously when the ViewModel is created. Changes made to the managers from
     * elsewhere later are not reflected here.
     */
    private val _uiState = MutableStateFlow(
        SettingsState(
            isPinSet = pinAuthManager.isPinSet(),
            isBiometricEnabled = biometricManager.isEnabled(),
            isBiometricAvailable = biometricManager.isAvailable(),
        )
    )
    val uiState: StateFlow<SettingsState> = _uiState.asStateFlow()

    val smsRules: StateFlow<List<SmsRuleEntity>> = smsRuleRepository.getAllRules()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Passed straight through from the holder, which owns the theme values; the setters below only
     * delegate to it.
     */
    val currentTheme: StateFlow<AppTheme> = themeStateHolder.currentTheme
    val isSystemTheme: StateFlow<Boolean> = themeStateHolder.isSystemTheme
    val isDarkMode: StateFlow<Boolean> = themeStateHolder.isDarkMode

    init {
        viewModelScope.launch {
            // Collected for the ViewModel's whole lifetime. update swaps in each new count
            // atomically with respect to the other writers of _uiState.
            accountRepository.getAccountCount().collect { count -> _uiState.update { it.copy(accountCount = count) } }
        }
    }

    fun setTheme(theme: AppTheme) = themeStateHolder.setTheme(theme)

    fun setSystemTheme(enabled: Boolean) = themeStateHolder.setSystemTheme(enabled)

    fun setDarkMode(enabled: Boolean) = themeStateHolder.setDarkMode(enabled)

    fun setPin(pin: String) {
        pinAuthManager.setPin(pin)
        // The flag is set without asking the manager again.
        _uiState.update { it.copy(isPinSet = true) }
    }

    fun removePin() {
        pinAuthManager.removePin()
        _uiState.update { it.copy(isPinSet = false) }
    }

    fun setBiometricEnabled(enabled: Boolean) {
        biometricManager.setEnabled(enabled)
        _uiState.update { it.copy(isBiometricEnabled = enabled) }
    }

    /** A blank sender id adds nothing; the name is optional. */
    fun addSmsRule(senderId: String, senderName: String) {
        if (senderId.isBlank()) return
        // Both fields are trimmed before insert, so a sender id padded with spaces is stored
        // without them.
        viewModelScope.launch { smsRuleRepository.insert(SmsRuleEntity(senderId = senderId.trim(), senderName = senderName.trim())) }
    }

    fun toggleSmsRule(rule: SmsRuleEntity) {
        // Flips the flag of the object passed in, not of the stored row. A stale rule object
        // therefore writes the opposite of what it held.
        viewModelScope.launch { smsRuleRepository.update(rule.copy(isActive = !rule.isActive)) }
    }

    fun deleteSmsRule(rule: SmsRuleEntity) {
        viewModelScope.launch { smsRuleRepository.delete(rule) }
    }

    /** Writes the backup to [uri] (from the create-document picker) and lists the kept copies again. */
    fun exportBackup(uri: Uri) {
        // The flag is raised before the coroutine starts, so the screen can show progress at once.
        // The backup list is re-read after export so it includes the new copy.
        _uiState.update { it.copy(backupInProgress = true) }
        viewModelScope.launch {
            backupManager.exportBackup(uri)
            _uiState.update { it.copy(backupInProgress = false, backupFiles = backupManager.getBackupFiles()) }
        }
    }

    fun importBackup(uri: Uri) {
        _uiState.update { it.copy(restoreInProgress = true) }
        viewModelScope.launch {
            // The Boolean result of importBackup is not read; restoreInProgress is cleared
            // whatever it returned.
            backupManager.importBackup(uri)
            _uiState.update { it.copy(restoreInProgress = false) }
        }
    }

    fun loadBackupFiles() {
        // Reads the file list on the calling thread, outside any coroutine.
        _uiState.update { it.copy(backupFiles = backupManager.getBackupFiles()) }
    }

    /** Parses the SMS inbox; its summary or error replaces the previous one. */
    fun parseSmsInbox() {
        // The old result and the old error are cleared first, so neither from a previous run shows
        // while parsing.
        _uiState.update { it.copy(smsBackupInProgress = true, smsBackupResult = null, smsBackupError = null) }
        viewModelScope.launch {
            val result = smsBackupParser.parseInbox()
            _uiState.update {
                it.copy(
                    smsBackupInProgress = false,
                    smsBackupResult = result.getOrNull(),
                    smsBackupError = result.exceptionOrNull()?.let { e -> e.message ?: e.toString() },
                )
            }
        }
    }
}
