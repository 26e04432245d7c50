/*
 * Response model for an upload query: a vstatus plus the clip list.
 */
package com.dallevex.sdk.upload.model;

import java.util.List;

public class QueryUploadModel extends BaseModel {

    public QueryData data;

    public class QueryData {
        public int vstatus;
        public List<ClipModel> clips;
    }
}
