package com.taldera.presentation.viewmodel

/** A backup copy in the app's backups directory; [path] is absolute. */
data class BackupFileInfo(val name: String, val date: String, val size: String, val path: String)
