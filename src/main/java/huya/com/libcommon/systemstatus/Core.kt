/*
 * Holds one CPU core's index, maximum frequency and physical package id.
 */
package huya.com.libcommon.systemstatus

data class Core(val id: Int, val frequency: Int, val packageId: Int)
