/*
 * Thread-safe, fixed-size stack of weak references used as an object cache. put pushes one
 * position above curPointer until the stack is full. get pops the top entry and returns its
 * referent, which is null if that object was already collected. clearPool empties every slot.
 */
package com.lanronix.customview;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * description: 自定义对象缓存池
 */

public final class SimpleWeakObjectPool<T> {

	private WeakReference<T>[] objsPool;
	private int size;
	/**
	 * Index of the top filled slot; -1 means the pool is empty.
	 */
	private int curPointer = -1;


	/**
	 * The capacity is fixed here; the no-argument constructor uses 5.
	 */
	public SimpleWeakObjectPool(int size) {
		this.size = size;
		this.objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
	}


	public SimpleWeakObjectPool(){
		this(5);
	}

	public synchronized T get() {
		if ((curPointer != -1) && (curPointer <= objsPool.length)) {
			// Callers must treat a null result as a miss, because the referent may have been
			// collected even though the slot was filled.
			T t = objsPool[curPointer].get();
			objsPool[curPointer] = null;
			curPointer--;
			return t;
		}
		return null;
	}

	public synchronized boolean put(T obj) {
		// Full when curPointer is the last index: with size 5, the sixth put without a get returns
		// false and the object is not stored.
		if ((curPointer != -1) && (curPointer >= (objsPool.length - 1))) {
			return false;
		}
		curPointer++;
		objsPool[curPointer] = new WeakReference<>(obj);
		return true;
	}

	/**
	 * Synchronized like get and put.
	 */
	public synchronized void clearPool() {
		for (int i = 0; i < objsPool.length; i++) {
			if (objsPool[i] != null) {
				objsPool[i].clear();
			}
			objsPool[i] = null;
		}
		curPointer = -1;
	}

	/**
	 * Returns the capacity, not the number of objects currently held.
	 */
	public int size() {
		return objsPool == null ? 0 : objsPool.length;
	}
}
