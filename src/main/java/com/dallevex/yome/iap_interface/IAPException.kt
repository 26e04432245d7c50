/*
 * An unchecked exception that carries the IAP type, an error code and an optional message.
 */
package com.dallevex.yome.iap_interface

data class IAPException @JvmOverloads constructor(val type: IAPManager.IAPType,val errorCode:Int,val errorMsg:String? = null):RuntimeException() {
}
