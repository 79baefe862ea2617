/*
 * Hilt entry point on the singleton component: Hilt_BootReceiver casts that component to this
 * interface and calls injectBootReceiver to fill the receiver's fields.
 */
package com.taldera.data.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = BootReceiver.class)
public interface BootReceiver_GeneratedInjector {
    void injectBootReceiver(BootReceiver bootReceiver);
}
