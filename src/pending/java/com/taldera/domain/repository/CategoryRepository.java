package com.taldera.domain.repository;

import stream.DataStream;

import com.taldera.data.local.entity.CategoryEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each Object-returning method takes a Continuation, so it is a Kotlin suspend function. The
 * returned Object may be the suspension marker rather than the actual result.
 */
public interface CategoryRepository {

    DataStream getAllCategories();

    Object getAllCategoriesList(Continuation continuation);

    Object getById(long id, Continuation continuation);

    Object getByName(String name, Continuation continuation);

    Object insert(CategoryEntity categoryEntity, Continuation continuation);

    Object insertAll(List<CategoryEntity> list, Continuation continuation);

    Object update(CategoryEntity categoryEntity, Continuation continuation);

    Object delete(CategoryEntity categoryEntity, Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Object getCount(Continuation continuation);
}
