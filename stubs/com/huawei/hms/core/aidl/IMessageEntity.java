/*
 * Stand-in for Huawei HMS's IMessageEntity (com.huawei.hms.core.aidl), which no registry serves:
 * marks an entity exchanged with the HMS service.
 */
package com.huawei.hms.core.aidl;

public interface IMessageEntity {
}
