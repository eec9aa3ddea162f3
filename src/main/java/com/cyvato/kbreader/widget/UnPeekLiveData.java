/*
 * Keeps a newly added observer from receiving the value this LiveData already holds. After
 * MutableLiveData registers the observer, reflection copies LiveData's private mVersion into that
 * observer wrapper's mLastVersion, so LiveData's version check treats the current value as already
 * seen. Later setValue or postValue calls raise mVersion and reach the observer as usual. Setting
 * allowPeek to true turns this sync off and gives plain MutableLiveData behavior.
 */
package com.cyvato.kbreader.widget;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public final class UnPeekLiveData<T> extends MutableLiveData<T> {

    public final boolean allowPeek;

    public UnPeekLiveData() {
        this(false);
    }

    public UnPeekLiveData(boolean allowPeek) {
        this.allowPeek = allowPeek;
    }

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, observer);

        try {
            if (!allowPeek) {
                syncObserverVersion(observer);
            }

        } catch (Exception e) {
            // A reflection failure is only printed, so the observer stays registered and keeps
            // plain LiveData behavior.
            e.printStackTrace();
        }
    }

    public final void syncObserverVersion(Observer<? super T> observer)
            throws IllegalAccessException,
            NoSuchFieldException,
            NoSuchMethodException,
            InvocationTargetException {

        Field mVersionField;

        mVersionField = LiveData.class.getDeclaredField("mVersion");
        mVersionField.setAccessible(true);

        Field mObserversField = LiveData.class.getDeclaredField("mObservers");
        mObserversField.setAccessible(true);

        Object mObserversObject = mObserversField.get(this);
        Method getMethod = mObserversObject.getClass().getDeclaredMethod("get", Object.class);
        getMethod.setAccessible(true);

        // mObservers maps each observer to its wrapper, and its get returns a Map.Entry; any other
        // result leaves observerWrapper null, and then nothing is changed.
        Object observerWrapperEntry = getMethod.invoke(mObserversObject, observer);
        Object observerWrapper = null;

        if (observerWrapperEntry instanceof Map.Entry) {
            observerWrapper = ((Map.Entry) observerWrapperEntry).getValue();
        }

        if (observerWrapper != null) {
            // mLastVersion is looked up on the wrapper's direct superclass, so the wrapper class
            // must sit exactly one level below the class that declares it.
            Field superField = observerWrapper.getClass().getSuperclass().getDeclaredField("mLastVersion");
            superField.setAccessible(true);
            superField.set(observerWrapper, mVersionField.get(this));
        }
    }

}
