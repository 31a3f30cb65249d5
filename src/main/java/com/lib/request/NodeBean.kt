package com.lib.request

/** One entry of an online list: its name, preview image and the resource it describes. */
class NodeBean(var name: String?, var preview: String?, var resources: Any?)
