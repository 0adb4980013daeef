/*
 * Shows a project tree whose content comes from `binding`: a `ThinClientTreeModel` feeds an
 * `AsyncTreeModel`, which the tree built lazily in `createComponent` displays. The pane's id,
 * title, weight, icon, popup actions and drag-and-drop switch all come from `binding.model`, and
 * every optional view setting is reported as unsupported. Refreshes run through
 * `myTreeModel.runOrInvokeLater`, walk the async model with a `TreeVisitor`, and pass the paths
 * found back to `myTreeModel.refresh`. `treeProperty` publishes the tree once it is built and is
 * cleared on dispose, and `uiDataSnapshot` exposes the selection and the copy-paste provider to
 * actions.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.FileSelectInContext
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding)
  : AbstractProjectViewPane(binding.project) {
    companion object {
        // Encoded string table and the cache of its decoded entries
        private val encryptedStrings: Array<String?>
        /**
         * Has the same 22 slots as the table and starts all-null, so each slot is filled by
         * `decryptString` on first request.
         */
        private val decryptedStrings: Array<String?>

        // Per-string key selected by the first character of an encoded entry
        private val stringKeyTable = intArrayOf(
            66, 224, 230, 140, 126, 42, 229, 64, 113, 92,
            198, 209, 65, 69, 43, 61, 236, 50, 51, 217,
            132, 3, 63, 105, 28, 52, 120, 71, 47, 137,
            48, 112, 18, 37, 139, 225, 146, 95, 241, 222,
            130, 79, 200, 204, 67, 121, 239, 101, 94, 252,
            57, 165, 122, 185, 181, 237, 143, 8, 177, 97,
            231, 125, 41, 114, 10, 133, 58, 14, 93, 22,
            247, 211, 119, 49, 155, 46, 77, 30, 123, 152,
            218, 182, 227, 189, 138, 111, 214, 251, 244, 169,
            157, 255, 154, 56, 73, 16, 219, 158, 188, 163,
            24, 89, 35, 254, 135, 156, 45, 178, 115, 202,
            70, 55, 206, 174, 176, 205, 141, 17, 21, 103,
            216, 84, 9, 162, 170, 134, 192, 213, 226, 242,
            6, 106, 75, 23, 151, 184, 207, 220, 90, 194,
            142, 180, 26, 234, 44, 0, 186, 215, 183, 167,
            148, 20, 127, 197, 144, 117, 208, 62, 246, 98,
            19, 34, 87, 233, 190, 199, 124, 53, 196, 39,
            191, 102, 4, 175, 31, 210, 118, 12, 99, 173,
            110, 27, 78, 91, 136, 153, 25, 243, 107, 179,
            245, 172, 29, 85, 116, 195, 238, 160, 159, 203,
            86, 81, 228, 104, 131, 2, 253, 147, 164, 5,
            248, 15, 166, 249, 168, 74, 60, 80, 11, 128,
            223, 40, 109, 59, 221, 240, 82, 145, 193, 83,
            171, 88, 72, 235, 201, 150, 100, 232, 36, 68,
            250, 212, 96, 1, 7, 161, 54, 187, 38, 13,
            108, 33, 149, 129, 76, 32
        )

        init {
            // Splits the two length-prefixed blobs into entries, unmasking each character
            val strings = arrayOfNulls<String>(22)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var chunkLength = '\u0007'.code
            var offset = -1
            var key = 120
            var firstBlob = true
            while (true) {
                offset++
                val chars = blob.substring(offset, offset + chunkLength).toCharArray()
                for (i in chars.indices) {
                    val mask = when (i % 7) {
                        0 -> 19
                        1 -> 67
                        2 -> 127
                        3 -> 103
                        4 -> 84
                        5 -> 123
                        else -> 92
                    }
                    // The mask cycles with period 7 over a character's position within its chunk
                    // and is combined with the blob's key, so the same character decodes
                    // differently at different positions.
                    chars[i] = (chars[i].code xor (key xor mask)).toChar()
                }
                // Each chunk becomes one entry, so the two blobs together must not yield more than
                // the 22 slots of `strings`.
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < blobLength) {
                    // The character just after a chunk gives the next chunk's length; that is why
                    // `offset` is incremented at the top of the loop, to step past this length
                    // character.
                    chunkLength = blob[offset].code
                    continue
                }
                // After the first blob runs out, the loop restarts on the second blob with its own
                // starting length and key, then stops when that one also runs out.
                if (firstBlob) {
                    firstBlob = false
                    blob = ""
                    blobLength = blob.length
                    chunkLength = '\u0015'.code
                    offset = -1
                    key = 54
                    continue
                }
                break
            }
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(22)
        }

        // Decodes an entry of the string table on first use and caches it
        private fun decryptString(index: Int, salt: Int, seed: Int): String {
            // Only the low 16 bits of the combined value pick the slot; for example, index 0xa3f
            // with seed 0 gives slot 0.
            val slot = (index xor seed xor 0xa3f) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the entry's first character selects the base key, and that
                // character is then decoded along with the rest.
                val key = stringKeyTable[chars[0].code and 0xff]
                val mixed = salt xor seed
                // Even positions start from the low byte of `salt xor seed` minus the base key,
                // wrapped into 0..255; for example, a low byte of 10 with key 66 gives -56, which
                // becomes 200.
                var evenKey = (mixed and 0xff) - key
                if (evenKey < 0) {
                    evenKey += 256
                }
                // Odd positions use bits 8 to 15 of the same mixed value, wrapped the same way.
                var oddKey = ((mixed and 0xffff) ushr 8) - key
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // The key is rotated right by 3 within 8 bits and then mixed with the
                        // just-decoded character, so each key depends on every earlier character
                        // of the same parity; for example, 200 rotates to 25 before the xor.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Caching the interned result means later calls for the same slot return the same
                // instance without decoding again.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }

    private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)
    /**
     * This pane is passed as the Disposable parent, so the async model is disposed together with
     * the pane.
     */
    private val myAsyncTreeModel: AsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)

    /**
     * The panel is built once and then reused on later `createComponent` calls.
     */
    private var myPanel: JComponent? = null

    val model get() = myTreeModel
    /**
     * Created eagerly so that `createSelectInTarget` and `select(file)` share a single instance.
     */
    val selectInTarget = ThinClientProjectViewSelectInTarget(this)
    /**
     * Holds null until `createComponent` builds the tree, and holds null again after `dispose`.
     */
    val treeProperty = Property<JTree?>(null)

    override fun getId(): String = binding.model.id
    override fun getWeight(): Int = binding.model.weight
    override fun getTitle(): String = binding.model.name

    override fun getIcon(): Icon {
        // The default project tool-window icon is used when the model supplies no icon.
        return binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
    }

    /**
     * Returning false for each of these settings keeps the matching view options from applying to
     * this pane.
     */
    override fun supportsManualOrder(): Boolean = false
    override fun supportsAbbreviatePackageNames(): Boolean = false
    override fun supportsCompactDirectories(): Boolean = false
    override fun supportsFlattenModules(): Boolean = false
    override fun supportsHideEmptyMiddlePackages(): Boolean = false
    override fun supportsShowExcludedFiles(): Boolean = false
    override fun supportsShowLibraryContents(): Boolean = false
    override fun supportsShowModules(): Boolean = false
    override fun supportsFoldersAlwaysOnTop(): Boolean = false
    override fun supportsSortByType(): Boolean = false
    override fun supportsSortByTime(): Boolean = false

    override fun createComponent(): JComponent {
        // Tree setup runs only on the first call; later calls reuse the same tree.
        if (myTree == null) {
            myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
            myTree.name = id + decryptString(990889200 + 16783, -990889200 - 30923, 4970268068931L.toInt())
            // The root is hidden and root handles are shown, so the top-level children appear as
            // expandable entries.
            myTree.isRootVisible = false
            myTree.showsRootHandles = true
            TreeUtil.installActions(myTree)

            ToolTipManager.sharedInstance().registerComponent(myTree)
            ThinClientProjectViewPaneCreateComponentInstaller(myTree).installOn(myTree)
            // These installers reach the tree through `myTree` or `tree`, so they must run after
            // `myTree` is assigned.
            initTreeHandlers()
            enableDnD()
            TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
            // The tree is published only after all listeners and handlers are installed on it.
            treeProperty.set(myTree)
            myTree.addMouseListener(ThinClientProjectViewPaneCreateComponentMouseListener())
            ThinClientProjectViewPopupMenu(myTree, binding.model.popupActionGroup)
        }

        if (myPanel == null) {
            myPanel = ScrollPaneFactory.createScrollPane(myTree)
        } else {
            // On later calls the existing panel only has its current UI delegates re-applied.
            SwingUtilities.updateComponentTreeUI(myPanel)
        }
        return myPanel!!
    }

    override fun dispose() {
        // Subscribers see the tree go null before the base class disposes the pane.
        treeProperty.set(null)
        super.dispose()
    }

    private fun initTreeHandlers() {
        // Escape is enabled only while some cut marker is pending; pressing it drops all markers
        // and rebuilds the tree.
        object : DumbAwareAction() {
            override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

            override fun update(e: AnActionEvent) {
                e.presentation.isEnabled =
                    ThinClientCopyPasteProvider.cutMarker.any()
            }

            override fun actionPerformed(e: AnActionEvent) {
                ThinClientCopyPasteProvider.cutMarker.clear()
                updateFromRoot()
            }
        }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)
        // Enter is bound on the same tree through its own action class.
        ThinClientProjectViewPaneInitTreeHandlersEnterHandler().registerCustomShortcutSet(
            CommonShortcuts.ENTER, tree
        )
    }

    override fun uiDataSnapshot(sink: DataSink) {
        super.uiDataSnapshot(sink)
        sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
        sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider
        val selectedNodes = selectedNodes
        val selectedVirtualFiles = selectedVirtualFiles

        // Set only when exactly one node is selected; with zero or several nodes it is null.
        sink[PlatformCoreDataKeys.SELECTED_ITEM] = selectedNodes.singleOrNull()
        sink[PlatformCoreDataKeys.SELECTED_ITEMS] = selectedNodes


        sink[CommonDataKeys.VIRTUAL_FILE] = selectedVirtualFiles.singleOrNull()
        // An empty selection yields null instead of an empty array.
        sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = selectedVirtualFiles.ifEmpty { null }
    }

    protected open fun enableDnD() {
        // All three checks must pass: not headless, drag-and-drop enabled in the model, and the
        // registry flag on.
        if (application.isHeadlessEnvironment) return
        if (!binding.model.dndEnabled) return
        if (Registry.`is`(decryptString(-428861040 - -25471, -428861040 - -24826, 45178332149566L.toInt()))) {
            val target = ThinClientDnDTarget(this)
            val source = ThinClientDnDSource(this)

            with(DnDManager.getInstance()) {
                registerSource(source, myTree)
                registerTarget(target, myTree)
            }
        }
    }

    override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget = selectInTarget

    /**
     * The flag is ignored; expanded paths are always saved and restored.
     */
    override fun updateFromRoot(restoreExpandedPaths: Boolean) = updateFromRoot()

    fun updateFromRoot(): ActionCallback {
        // Before `createComponent` has built the tree there is nothing to rebuild, so the callback
        // is rejected.
        if (myTree == null) {
            return ActionCallback.REJECTED
        }
        // Expanded paths are saved before the model is invalidated so that `restoreExpandedPaths`
        // can re-expand them afterwards.
        saveExpandedPaths()
        myTreeModel.invalidate()
        restoreExpandedPaths()
        return ActionCallback.DONE
    }

    fun updatePresentationsFromRoot() {
        if (myTree == null) {
            return
        }
        myTreeModel.runOrInvokeLater {
            val paths = mutableListOf<TreePath>()

            // With `allowLoading` false, only nodes already loaded are visited, and CONTINUE
            // collects every visited path; their presentations are refreshed without a structure
            // reload.
            myAsyncTreeModel.accept(TreeVisitor {
                paths.add(it)
                TreeVisitor.Action.CONTINUE
            }, false).onSuccess {
                myTreeModel.refresh(paths, false)
            }
        }
    }

    /**
     * Finds one path with `visitor` and refreshes it, reloading children only when `structure` is
     * true.
     */
    fun refresh(
        visitor: TreeVisitor,
        allowLoading: Boolean,
        structure: Boolean
    ) {
        myTreeModel.runOrInvokeLater {
            val promise = myAsyncTreeModel.accept(visitor, allowLoading)
            promise.onSuccess {
                // A null path means the visitor matched nothing, so no refresh is done.
                if (it == null) {
                    return@onSuccess
                }

                myTreeModel.refresh(listOf(it), structure)
            }
        }
    }

    override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
        (element as? ThinClientProjectViewNode)?.let {
            // A node with a null id returns from the whole method, so the file branch below is
            // skipped in that case.
            select(it.id ?: return, requestFocus)
        }

        file?.let {
            selectInTarget.selectIn(FileSelectInContext(myProject, it), requestFocus)
        }
    }

    fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
        // Looks for the node whose id matches within the model's tree.
        return select(ThinClientTreeVisitor(binding.model, id), requestFocus)
    }

    fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
        // Expands ancestors as needed; a null path means no match, and the selection is left
        // unchanged.
        return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess {
            if (it == null) {
                return@onSuccess
            }

            TreeUtil.selectPath(tree, it)
            if (requestFocus) {
                tree.requestFocus()
            }
        }
    }

    private val selectedNodes: Array<AbstractTreeNode<*>>
        get() {
            @Suppress("UNCHECKED_CAST")
            return getSelectedNodes(
                AbstractTreeNode::class.java as Class<AbstractTreeNode<*>>
            ).toTypedArray()
        }

    private val selectedVirtualFiles: Array<VirtualFile>
        get() {
            val nodes = selectedNodes
            // Only `ThinClientProjectViewNode` entries with a non-null `virtualFile` count, so
            // this array can be shorter than `selectedNodes`.
            return nodes.mapNotNull {
                (it as? ThinClientProjectViewNode)?.virtualFile
            }.toTypedArray()
        }
}
