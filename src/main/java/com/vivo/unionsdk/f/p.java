package com.vivo.unionsdk.f;

class p implements Runnable {
    final j 驶;

    p(j manager) {
        this.驶 = manager;
    }

    @Override // java.lang.Runnable
    public void run() {
        com.vivo.unionsdk.utils.i.驶("UnionManager", "HookThread: system exit!");
        this.驶.驶(this.驶.藛, 0L, "[JVM Exit]");
    }
}
