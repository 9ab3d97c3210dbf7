package unnamed

import kotlinx.coroutines.CoroutineScope

// The scope the launch screen's resumed step runs in
class LaunchScope(scope: CoroutineScope) : CoroutineScope by scope
