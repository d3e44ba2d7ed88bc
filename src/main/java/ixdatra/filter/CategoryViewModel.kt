package ixdatra.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import app.state.CollectionState
import app.ixdatra.remote.fetch
import app.ixdatra.remote.RemoteSource

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class CategoryViewModel @Inject constructor(private val repo: RemoteSource) : ViewModel() {
    private val mutableState = MutableStateFlow(CollectionState<List<ShortPlay.IxdaTraCategory>>())
    val state = mutableState.asStateFlow()
    init {
       // Runs on the IO dispatcher and is cancelled together with the view model.
       viewModelScope.launch(Dispatchers.IO) {
           // A non-empty shared cache skips the remote call, and toList() copies it so later cache
           // changes don't alter the published state.
           if (HelperUtil.listCategoryHelper.isNotEmpty()){
               mutableState.value = CollectionState(HelperUtil.listCategoryHelper.toList())
           } else {
               // A fresh default state is published first, and each state the fetch emits then
               // replaces the current one.
               repo.fetch(3)
                   .onStart { mutableState.value = CollectionState() }
                   .collect { mutableState.value = it }
           }
       }
    }
}
