/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.wj.hongbao.common.provider;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
