package com.melnoro.shoppingguide.page.index.category.bean;

import com.dtk.lib_base.entity.BaseResult;

import java.util.List;

/**
 * The reply of route list/cates: the level-1 categories.
 */
public class ResponseCategoryProNew extends BaseResult<List<CategoryLevel1>> {
}
