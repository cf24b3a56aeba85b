/*
 * Abstract base that meets ModelImpl's dispose with a no-op on behalf of every subclass.
 */
package com.torreto.lexue.teacher.model.base;

/**
 * Common root of the models that the adapters hold; a model with nothing to release keeps this
 * empty dispose.
 */
public abstract class BaseModel implements ModelImpl {

    @Override
    public void dispose() {

    }
}
