/*
 * Response model whose result is a list of domain strings.
 */
package com.dallevex.sdk.upload.model;

import java.util.List;

public class DomainModel extends BaseModel {

    public List<String> result;
}
