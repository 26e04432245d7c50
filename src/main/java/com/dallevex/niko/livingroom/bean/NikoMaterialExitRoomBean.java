/*
 * Carries one material id, which is set once in the constructor and read by getMaterialId.
 */
package com.dallevex.niko.livingroom.bean;

public class NikoMaterialExitRoomBean {
    private long materialId;
    public NikoMaterialExitRoomBean(long materialId){
        this.materialId = materialId;
    }

    public long getMaterialId(){
        return this.materialId;
    }
}
