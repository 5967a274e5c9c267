/*
 * Holds one process-wide Initializer in a lazily created singleton; other code registers it with
 * setInitializer and reads it back with getInitializer.
 */
package com.teldario.common.appinit;

import android.content.Context;

/**
 * App 初始化管理
 */

public class InitManager {

    /**
     * 初始化接口
     */
    public interface Initializer {
        void init(Context context);
    }

    private Initializer initializer;

    private InitManager(){}

    private static InitManager instance;

    /**
     * Double-checked locking creates the instance at most once.
     */
    public static InitManager getInstance() {
        if (instance == null) {
            synchronized (InitManager.class) {
                if (instance == null) {
                    instance = new InitManager();
                }
            }
        }
        return instance;
    }

    public void setInitializer(Initializer initializer) {
        this.initializer = initializer;
    }

    /**
     * Returns null until setInitializer has been called.
     */
    public Initializer getInitializer() {
        return initializer;
    }
}
