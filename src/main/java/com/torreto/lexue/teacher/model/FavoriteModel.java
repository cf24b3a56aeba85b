/*
 * Extends BaseModel and declares no members of its own, so it carries only what BaseModel defines.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

public class FavoriteModel extends BaseModel {
}
