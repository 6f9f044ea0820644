package com.a.a.async;

import java.util.concurrent.Callable;

/**
 * A callable that carries the params it is run with; they are set before it is executed.
 */
abstract class TaskCallable<Params, Result> implements Callable<Result> {
    Params[] params;
}
