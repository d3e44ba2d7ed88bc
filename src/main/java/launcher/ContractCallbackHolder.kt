package launcher

import contract.ResultContract

class ContractCallbackHolder(val contract: ResultContract, val callback: ResultListener)
