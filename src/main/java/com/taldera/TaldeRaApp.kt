/*
 * Application class that Hilt fills in during super.onCreate. Once the fields are injected, it
 * initializes the database, and it gives WorkManager a configuration that uses the injected worker
 * factory.
 */
package com.taldera

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.taldera.di.DatabaseInitializer
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/** The Hilt application; WorkManager builds its workers through [workerFactory] when first asked for. */
@HiltAndroidApp(Application::class)
class TaldeRaApp : Hilt_TaldeRaApp(), Configuration.Provider {
    @Inject lateinit var workerFactory: HiltWorkerFactory

    @Inject lateinit var databaseInitializer: DatabaseInitializer

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        // Must come after super.onCreate, where the generated base injects the lateinit fields;
        // reading them earlier throws.
        databaseInitializer.initialize()
    }
}
