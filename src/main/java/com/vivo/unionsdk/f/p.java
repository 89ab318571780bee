/*
 * A Runnable that logs a system-exit message and then calls the manager's 驶 with 藛, 0L and "[JVM
 * Exit]".
 */
package com.vivo.unionsdk.f;

class p implements Runnable {
    final j manager;

    p(j manager) {
        this.manager = manager;
    }

    @Override // java.lang.Runnable
    public void run() {
        com.vivo.unionsdk.utils.i.驶("UnionManager", "HookThread: system exit!");
        this.manager.驶(this.manager.藛, 0L, "[JVM Exit]");
    }
}
