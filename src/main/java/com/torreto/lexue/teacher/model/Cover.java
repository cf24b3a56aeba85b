/*
 * Subclass of ImageModel that adds no members, giving the same data its own type.
 */
package com.torreto.lexue.teacher.model;

public class Cover extends ImageModel {
}
