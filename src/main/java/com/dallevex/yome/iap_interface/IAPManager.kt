/*
 * A lazily created, synchronized singleton that maps each IAPType to its purchase service. Its
 * constructor registers only the Huawei service from ServiceCenter. init passes a context to every
 * registered service, and getService looks a service up by type.
 */
package com.dallevex.yome.iap_interface

import android.content.Context

import com.duowan.ark.framework.service.ServiceCenter

class IAPManager private constructor(){
    enum class IAPType{
        GOOGLE,
        HUAWEI

    }

    private val serviceMap = mutableMapOf<IAPType,IIAPService>()

    init {
        val service: IIAPService = ServiceCenter.getService(IHuaweiIAPService::class.java)
        serviceMap[IAPType.HUAWEI] = service
    }

    companion object {
        val instance:IAPManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){IAPManager()}
    }

    fun init(context: Context?){
        // A null context skips init for every service without any error.
        context?.let {
            serviceMap.forEach {
                it.value.init(context)
            }
        }
    }

    fun getService(type: IAPType): IIAPService {
        // The !! throws NullPointerException for a type with no registered service, such as
        // GOOGLE.
        return serviceMap[type]!!
    }
}
