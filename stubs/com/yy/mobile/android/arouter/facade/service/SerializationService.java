// Stand-in for the host's router library: the provider that turns objects into route extras.
package com.yy.mobile.android.arouter.facade.service;

public interface SerializationService {
}
