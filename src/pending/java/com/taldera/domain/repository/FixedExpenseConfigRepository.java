package com.taldera.domain.repository;

import stream.DataStream;

import com.taldera.data.local.entity.FixedExpenseConfig;

import kotlin.coroutines.Continuation;

public interface FixedExpenseConfigRepository {

    /**
     * get() returns a stream, while getSync is a suspending one-shot read.
     */
    DataStream get();

    Object getSync(Continuation continuation);

    Object insert(FixedExpenseConfig fixedExpenseConfig, Continuation continuation);

    Object update(FixedExpenseConfig fixedExpenseConfig, Continuation continuation);
}
