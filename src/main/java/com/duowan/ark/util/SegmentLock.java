package com.duowan.ark.util;

/**
 * A lock split by key into segments. The tree only ever creates one, so no locking method is
 * written yet.
 */
public class SegmentLock {
}
