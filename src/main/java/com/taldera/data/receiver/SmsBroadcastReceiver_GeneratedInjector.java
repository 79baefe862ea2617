/*
 * Hilt entry point on the singleton component; Hilt_SmsBroadcastReceiver casts the component to
 * this interface and calls injectSmsBroadcastReceiver to populate its fields.
 */
package com.taldera.data.receiver;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = SmsBroadcastReceiver.class)
public interface SmsBroadcastReceiver_GeneratedInjector {
    void injectSmsBroadcastReceiver(SmsBroadcastReceiver smsBroadcastReceiver);
}
