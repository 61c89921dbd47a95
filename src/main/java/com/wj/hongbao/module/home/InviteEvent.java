/*
 * Empty class with no state; only its type carries meaning.
 */
package com.wj.hongbao.module.home;

public class InviteEvent {
}
