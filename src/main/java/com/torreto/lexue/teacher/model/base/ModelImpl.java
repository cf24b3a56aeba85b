/*
 * Contract for models whose resources are released by calling dispose.
 */
package com.torreto.lexue.teacher.model.base;

public interface ModelImpl {
    void dispose();
}
