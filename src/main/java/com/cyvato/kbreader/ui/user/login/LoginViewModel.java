package com.cyvato.kbreader.ui.user.login;

import androidx.lifecycle.ViewModel;

import builders.CoroutineLauncher;

import continuations.Continuation;

import core.Unit;

import coroutines.CoroutineDispatchers;

import coroutine.context.MainDispatcher;

import app.login.coroutine.ErrorSuspendFn;

import intrinsics.CoroutineSingletons;

import scheduling.CoroutineContext;

public final class LoginViewModel extends ViewModel {

    public static final Object handleError(LoginViewModel model, Throwable e, Continuation continuation) {
        // Reading the dispatchers holder makes sure it is initialized
        CoroutineContext defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        Object result = CoroutineLauncher.withContext(MainDispatcher.dispatcher, new ErrorSuspendFn(e, null),
                continuation);
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }
}
