package com.yy.mobile.data.base

/**
 * What a line of the homepage holds.
 */
interface HomepageData
