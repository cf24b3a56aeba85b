/*
 * Subclass of UserModel that adds no members, giving the same data a distinct type.
 */
package com.torreto.lexue.teacher.model;

public class AnnotationUser extends UserModel {
}
