package com.taldera.domain.service

import com.taldera.domain.repository.AccountRepository
import com.taldera.data.local.entity.AccountEntity
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountResolutionService @Inject constructor(private val accountRepository: AccountRepository) {
    /**
     * The id of the account of [senderId], created when there is none: named after [bankName] and, when the SMS
     * shows one, the account's last digits [accountHint].
     */
    suspend fun resolveAccount(senderId: String, bankName: String, accountHint: String?): Long =
        accountRepository.getBySenderId(senderId)?.id ?: accountRepository.insert(
            AccountEntity(
                name = if (accountHint == null) bankName else "$bankName XX$accountHint",
                bankName = bankName,
                senderId = senderId,
            )
        )
}
