package com.solvelor.smartpeace.gathersx;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: it lets Glide's annotation processor generate GlideApp in this package.
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {
}
