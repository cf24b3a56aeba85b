/*
 * Subclass of ImageModel that adds no members, giving the same data a distinct type.
 */
package com.torreto.lexue.teacher.model;

public class AnnotationImage extends ImageModel {
}
