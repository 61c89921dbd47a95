/*
 * Adds nothing to Response; it only gives that same shape its own type name.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;

public class CommentTaskResponse extends Response {
}
