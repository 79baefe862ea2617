/*
 * Holds integer Android resource ids grouped by resource type in nested holder classes, with one
 * static field per resource, for code that needs to pass a resource id. Nothing here computes or
 * changes these values. Each field gets its value from its static initializer when its nested
 * class is first used, and the three alias fields in string copy other fields of that class at
 * that moment.
 */
package com.taldera;

/**
 * Numeric identifiers of the app's Android resources.
 */
public final class AppResources {
    /**
     * Private so the outer class, which only groups the nested holders, can never be instantiated;
     * each nested holder repeats this pattern with its own private constructor.
     */
    private AppResources() {}

    /**
     * Field names match the string resource names. Ids rise in declaration order but with gaps:
     * backup_view_files is 2131623980 and the next field, category_keywords_label, is 2131623988.
     * Look ids up by name rather than computing them from a neighbour.
     */
    public static final class string {
        /**
         * These fields are static but not final, so they are not compile-time constants. They
         * cannot be switch case labels or annotation values, and an assignment anywhere changes
         * the id that every later reader sees.
         */
        public static int add_reminder_title = 2131623963;
        public static int add_transaction_title = 2131623964;
        public static int app_name = 2131623966;
        public static int backup_bank_breakdown = 2131623967;
        public static int backup_bank_entry = 2131623968;
        public static int backup_bank_transactions = 2131623969;
        public static int backup_complete = 2131623970;
        public static int backup_later = 2131623971;
        public static int backup_notifications_count = 2131623972;
        public static int backup_now = 2131623973;
        public static int backup_parse_button = 2131623974;
        public static int backup_parse_desc = 2131623975;
        public static int backup_reminder_short = 2131623976;
        public static int backup_reminder_text = 2131623977;
        public static int backup_reminder_title = 2131623978;
        public static int backup_total_sms = 2131623979;
        public static int backup_view_files = 2131623980;
        public static int category_keywords_label = 2131623988;
        public static int category_name_label = 2131623989;
        public static int currency_symbol = 2131623993;
        public static int dashboard_add_first = 2131623994;
        public static int dashboard_expense_by_category = 2131623995;
        public static int dashboard_no_transactions = 2131623996;
        public static int dashboard_recent_transactions = 2131623997;
        public static int dashboard_subtitle = 2131623998;
        public static int dashboard_total_balance = 2131623999;
        public static int dashboard_view_all = 2131624000;
        public static int edit_transaction_title = 2131624005;
        public static int field_account = 2131624006;
        public static int field_amount = 2131624007;
        public static int field_date = 2131624008;
        public static int field_description = 2131624009;
        public static int field_merchant = 2131624010;
        public static int field_type = 2131624011;
        public static int label_add = 2131624024;
        public static int label_all = 2131624025;
        public static int label_back = 2131624026;
        public static int label_cancel = 2131624027;
        public static int label_categories = 2131624028;
        public static int label_close = 2131624029;
        public static int label_delete = 2131624030;
        public static int label_expense = 2131624031;
        public static int label_income = 2131624032;
        public static int label_notifications = 2131624033;
        public static int label_reports = 2131624034;
        public static int label_save = 2131624035;
        public static int label_yes = 2131624036;
        /**
         * There are seven notification-kind labels, each with its own id. As plain ints they carry
         * no link to any kind value, so callers have to map a kind to its label themselves.
         */
        public static int notif_appointment = 2131624096;
        public static int notif_delivery = 2131624097;
        public static int notif_expiry = 2131624098;
        public static int notif_other = 2131624099;
        public static int notif_otp = 2131624100;
        public static int notif_promotion = 2131624101;
        public static int notif_recharge = 2131624102;
        public static int notifications_clear_read = 2131624103;
        public static int notifications_empty = 2131624104;
        public static int notifications_empty_category = 2131624105;
        public static int notifications_empty_desc = 2131624106;
        public static int notifications_swipe_read = 2131624107;
        public static int notifications_title = 2131624108;
        public static int pin_biometric_subtitle = 2131624109;
        public static int pin_confirm_label = 2131624110;
        /**
         * The three PIN errors (wrong length, mismatch and wrong PIN) each have their own id, so
         * callers can show the message that fits the failed check.
         */
        public static int pin_error_length = 2131624111;
        public static int pin_error_mismatch = 2131624112;
        public static int pin_error_wrong = 2131624113;
        public static int pin_label = 2131624114;
        public static int pin_locked = 2131624115;
        public static int pin_locked_desc = 2131624116;
        public static int pin_set_desc = 2131624117;
        public static int pin_set_title = 2131624118;
        public static int pin_setup = 2131624119;
        public static int pin_setup_desc = 2131624120;
        public static int pin_verify = 2131624121;
        /**
         * There are five recurrence labels, one per option from one-time to yearly; callers pair
         * each option with its id.
         */
        public static int recurrence_daily = 2131624124;
        public static int recurrence_monthly = 2131624125;
        public static int recurrence_one_time = 2131624126;
        public static int recurrence_weekly = 2131624127;
        public static int recurrence_yearly = 2131624128;
        public static int reminder_amount_label = 2131624129;
        public static int reminder_delete_confirm = 2131624130;
        public static int reminder_delete_title = 2131624131;
        public static int reminder_desc_label = 2131624132;
        public static int reminder_details = 2131624133;
        public static int reminder_next = 2131624134;
        public static int reminder_recurrence = 2131624135;
        public static int reminder_save = 2131624136;
        public static int reminder_title_label = 2131624137;
        public static int reminder_type = 2131624138;
        /**
         * This field and reminders_count_plural are two separate ids, so the caller picks the
         * singular or plural text itself.
         */
        public static int reminders_count = 2131624139;
        public static int reminders_count_plural = 2131624140;
        public static int reminders_empty = 2131624141;
        public static int reminders_empty_desc = 2131624142;
        public static int reminders_title = 2131624143;
        public static int reports_no_data = 2131624144;
        public static int reports_this_month = 2131624145;
        public static int reports_title = 2131624146;
        public static int reports_weekly_trend = 2131624147;
        public static int settings_about = 2131624150;
        public static int settings_add_rule = 2131624151;
        public static int settings_add_rule_desc = 2131624152;
        public static int settings_app_lock = 2131624153;
        public static int settings_backup_restore = 2131624154;
        public static int settings_bank_name_label = 2131624155;
        public static int settings_categories_desc = 2131624156;
        public static int settings_change_pin = 2131624157;
        public static int settings_dark_mode = 2131624158;
        public static int settings_data = 2131624159;
        public static int settings_export = 2131624160;
        public static int settings_import = 2131624161;
        public static int settings_open_source = 2131624162;
        public static int settings_remove_pin = 2131624163;
        public static int settings_security = 2131624164;
        public static int settings_sender_id_label = 2131624165;
        public static int settings_sms_rules = 2131624166;
        public static int settings_sms_utilities = 2131624167;
        public static int settings_theme = 2131624168;
        public static int settings_theme_desc = 2131624169;
        public static int settings_title = 2131624170;
        public static int settings_version = 2131624171;
        public static int transactions_filter_past_sms = 2131624181;
        public static int transactions_filter_sms = 2131624182;
        public static int transactions_search = 2131624183;
        public static int transactions_title = 2131624184;
        public static int welcome_backup_desc = 2131624185;
        public static int welcome_backup_in_progress = 2131624186;
        public static int welcome_backup_now = 2131624187;
        public static int welcome_backup_title = 2131624188;
        public static int welcome_biometric_desc = 2131624189;
        public static int welcome_biometric_enable = 2131624190;
        public static int welcome_biometric_enabled = 2131624191;
        public static int welcome_biometric_title = 2131624192;
        public static int welcome_biometric_unavailable = 2131624193;
        public static int welcome_pin_desc = 2131624194;
        public static int welcome_pin_done = 2131624195;
        public static int welcome_pin_set = 2131624196;
        public static int welcome_pin_title = 2131624197;
        public static int welcome_skip = 2131624198;
        public static int welcome_sms_desc = 2131624199;
        public static int welcome_sms_grant = 2131624200;
        public static int welcome_sms_granted = 2131624201;
        public static int welcome_sms_title = 2131624202;
        public static int welcome_title = 2131624203;
        /** Other names of label_income, label_expense and label_save. */
        public static int type_income = label_income;
        /**
         * These alias initializers must come after the fields they copy, because Java rejects
         * reading a static field by simple name before its declaration. The copy is taken once, at
         * class initialization, so a later reassignment of label_expense leaves type_expense
         * holding the old id.
         */
        public static int type_expense = label_expense;
        /**
         * action_save holds the same id as label_save, so both names show the same text, and
         * editing that one resource changes both.
         */
        public static int action_save = label_save;

        private string() {}
    }

    public static final class mipmap {
        /**
         * The square and round launcher icons are two distinct resources with adjacent ids.
         */
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {}
    }

    public static final class drawable {
        public static int ic_launcher_background = 2131230817;
        public static int ic_launcher_foreground = 2131230818;
        public static int ic_notification = 2131230819;
        public static int splash_background = 2131230834;
        public static int splash_logo = 2131230835;

        private drawable() {}
    }

    public static final class color {
        /**
         * drawable.splash_background (2131230834) and color.splash_background (2131099730) share a
         * name but hold different ids, so references must keep the holder class prefix to get the
         * intended resource type.
         */
        public static int splash_background = 2131099730;
        public static int splash_background_dark = 2131099731;

        private color() {}
    }

    public static final class xml {
        public static int file_paths = 2131820544;

        private xml() {}
    }

    /**
     * Theme_TaldeRa keeps its mixed case because the field name mirrors the style resource name
     * exactly.
     */
    public static final class style {
        public static int Theme_TaldeRa = 2131689750;
        public static int Theme_Splash = 2131689751;

        private style() {}
    }
}
