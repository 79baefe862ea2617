/*
 * Holds the same ReminderViewModel qualified name as the BindsModule key class, so the key set
 * entry and the binding map entry use one key.
 */
package com.taldera.presentation.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class ReminderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ReminderViewModel keepFieldType;

  public static String lazyClassKeyName = "com.taldera.presentation.viewmodel.ReminderViewModel";
}
