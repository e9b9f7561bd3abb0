/*
 * Inflates the generated bindings of two screens under Robolectric and checks how included layouts
 * and LiveData-backed two-way binding behave. The first test needs a set order: the lifecycle
 * owner is set before the view model, the owner is moved to RESUMED, and only then does
 * executePendingBindings copy values into the views. A later LiveData change then marks the
 * binding dirty until the next pass, and text set on an input is written back into the view
 * model's LiveData. The second test checks that one pass over the crop screen also clears its
 * included toolbar's pending work.
 */
package app.ui

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.account.ContactUsViewModel
import app.ui.binding.ContactUsBinding
import app.ui.binding.CropImageBinding
import app.ui.binding.ToolbarFilterBinding
import com.telnonex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.telnonex.AppTestRunner
import org.robolectric.RuntimeEnvironment

/** The contact-us form: an included toolbar, and three inputs bound both ways to the view model's LiveData. */
@RunWith(AppTestRunner::class)
class DataBindingTest {

    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun includedLayoutAndLiveDataAreBound() {
        val app = RuntimeEnvironment.getApplication()
        val binding = DataBindingUtil.inflate<ContactUsBinding>(
            LayoutInflater.from(app), R.layout.activity_contactus, null, false
        )
        assertTrue(binding.innerBinding is ToolbarFilterBinding)
        assertSame(binding, DataBindingUtil.getBinding<ContactUsBinding>(binding.root))

        val owner = Owner()
        val viewModel = ContactUsViewModel(app)
        viewModel.name.value = "Asha"
        binding.lifecycleOwner = owner
        binding.setViewModel(viewModel)
        // LiveData only delivers values to observers whose owner is at least STARTED, so without
        // this move the pass below would leave the input empty.
        owner.registry.currentState = Lifecycle.State.RESUMED
        binding.executePendingBindings()
        assertEquals("Asha", binding.thirdInput.text.toString())

        viewModel.name.value = "Ravi"
        assertTrue(binding.hasPendingBindings())
        binding.executePendingBindings()
        assertEquals("Ravi", binding.thirdInput.text.toString())

        binding.firstInput.setText("asha@example.com")
        assertEquals("asha@example.com", viewModel.email.value)
    }

    @Test
    fun cropScreensToolbarIsBoundInTheScreensPass() {
        val binding = DataBindingUtil.inflate<CropImageBinding>(
            LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_image_cropper, null, false
        )
        binding.executePendingBindings()
        assertFalse(binding.toolbar!!.hasPendingBindings())
    }
}
