// Stand-in for AutoSize's marker (not served): a screen that opts out of size adaptation.
package me.jessyan.autosize.internal

interface CancelAdapt
