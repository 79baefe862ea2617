package com.taldera.data.local.entity

/** Where a transaction came from: typed in, a live bank SMS, or the imported SMS inbox. */
enum class TransactionSource { MANUAL, SMS, PAST_SMS }
