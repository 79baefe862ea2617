package com.taldera.presentation.screens;

import com.taldera.data.local.entity.SmsRuleEntity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Both kinds pass the same onRuleAction and rule. Kind 0 goes through the toggle path and any
 * other kind through the delete path.
 */
public final class SmsRuleAccordionAction implements Function0 {
    public final Function1 onRuleAction;
    public final SmsRuleEntity rule;
    public final int kind;

    public SmsRuleAccordionAction(Function1 onRuleAction, SmsRuleEntity rule, int kind) {
        this.kind = kind;
        this.onRuleAction = onRuleAction;
        this.rule = rule;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return SmsRulesAccordionContent.toggleRuleCallback(this.onRuleAction, this.rule);
            default: return SmsRulesAccordionContent.deleteRuleCallback(this.onRuleAction, this.rule);
        }
    }
}
