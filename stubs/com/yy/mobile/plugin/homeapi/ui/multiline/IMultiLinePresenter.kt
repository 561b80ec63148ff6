// Stand-in for the host's home API: what a list hands to its view holders.
package com.yy.mobile.plugin.homeapi.ui.multiline

interface IMultiLinePresenter
